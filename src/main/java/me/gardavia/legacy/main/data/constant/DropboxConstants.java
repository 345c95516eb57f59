/*
 * Paths and file names for the account backup in Dropbox.
 */
package me.gardavia.legacy.main.data.constant;

public class DropboxConstants {

    public static final String ACCOUNT_BACKUP_DIR = "/AccountBackup/";
    public static final String IMAGES_DIR_NAME = "im";
    /**
     * Evaluates to "/AccountBackup/im/".
     */
    public static final String IMAGES_DIR_PATH = ACCOUNT_BACKUP_DIR + IMAGES_DIR_NAME + "/";

    public static final String DATA_FILE_NAME = "ob";
    public static final String TRANSACTION_FILE_NAME = "transaction_temp";
}
