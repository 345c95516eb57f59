package ru.tinkoff.core.smartfields;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Класс для работы с instanceState форм.
 */
public class FormInstanceStateFileManager {

    private static final String DEFAULT_FILENAME = "form_instance_file";

    private final String fileName;

    public FormInstanceStateFileManager(Context context, String fileName) {
        String fileDir = String.valueOf(context.getFilesDir());
        // A null name falls back to DEFAULT_FILENAME in the app files directory. Managers given
        // the same name share one file.
        this.fileName = fileDir + "/" + (fileName == null ? DEFAULT_FILENAME : fileName);
    }

    /**
     * Функция, записывающая instanceState формы в файл.
     * @param form - Form с измененными полями
     * @param compatibilitySignature - уникальный идентификатор главной формы, не должен меняться на протяжении работы.
     */
    public void saveFormInstanceStateToFile(Form form, String compatibilitySignature) {
        FileOutputStream fileOutputStream = null;

        try {
            // Layout: signature bytes, then form bytes, with no length or separator. The reader
            // finds where the data starts by using the same signature. Each save overwrites the
            // file.
            fileOutputStream = new FileOutputStream(fileName);

            // getBytes uses the platform default charset, so save and restore must match on it for
            // the signature bytes to match.
            fileOutputStream.write(compatibilitySignature.getBytes());
            // On a write error the file is removed, so a later restore throws instead of reading partial data.
            fileOutputStream.write(form.getBytes().getByteArray());

            fileOutputStream.flush();
        } catch (IOException ignored) {
            recycleFile();
        } finally {
            close(fileOutputStream);
        }
    }

    /**
     * Функция, восстанавлиающая instanceState формы из файла.
     * Выбрасывает IOException в случае проблем работы с файлом.
     * @param form - Форма для восстановления состояния
     * @param compatibilitySignature - уникальный идентификатор главной формы, не должен меняться на протяжении работы.
     * @throws IOException
     */
    public void restoreFormInstanceState(Form form, String compatibilitySignature, boolean deleteFile) throws IOException {
        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(fileName);

            byte[] signatureBuffer = compatibilitySignature.getBytes();

            byte[] dataSignatureBuffer = new byte[signatureBuffer.length];

            fileInputStream.read(dataSignatureBuffer, 0, dataSignatureBuffer.length);

            // On a mismatch the form is left unchanged and no error is raised. The remaining bytes
            // are read as form data only on a match.
            if (Arrays.equals(dataSignatureBuffer, signatureBuffer)) {
                byte[] buffer = new byte[fileInputStream.available()];

                fileInputStream.read(buffer);

                form.updateFormWithBytes(new ByteFormSerializer.ByteArray(buffer));
            }
        } finally {
            close(fileInputStream);

            // In finally, so with deleteFile the file is removed even when reading throws or the
            // signatures differ.
            if (deleteFile) recycleFile();
        }
    }

    private void recycleFile() {
        File file = new File(fileName);
        file.delete();
    }

    private void close(Closeable out) {
        // Null when the stream never opened; errors on close are ignored.
        if (out == null) return;

        try {
            out.close();
        } catch (IOException e) { }
    }
}
