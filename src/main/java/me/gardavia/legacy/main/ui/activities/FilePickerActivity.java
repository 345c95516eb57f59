/*
 * Builds the file picker's filter. The factory roots a VkrFileFilter at the given path, or at the
 * external storage directory when the path is null. The filter then lets .vkr files through in
 * some modes on top of the inherited test.
 */
package me.gardavia.legacy.main.ui.activities;

import android.os.Environment;

import java.io.File;

public class FilePickerActivity extends com.g.a.d_2 {

    @Override
    protected final com.g.a.b_2<File> a(String p_path, int p_mode, boolean p_needsWritableDirectory, boolean p_showHiddenDirs)
    {
        VkrFileFilter fileFilter = new VkrFileFilter();
        fileFilter.a(p_path == null ?
                Environment.getExternalStorageDirectory().getPath() :
                p_path, p_mode, p_needsWritableDirectory, p_showHiddenDirs);

        return fileFilter;
    }

    /**
     * Кроме того, что пропускает базовая проверка, в режимах 0 и 2 пропускает файлы с расширением .vkr.
     */
    public static final class VkrFileFilter extends com.g.a.e_2
    {
        @Override
        protected final boolean b(File p_file)
        {
            String path;
            // The extension runs from the last dot of the whole path, dot included, and is
            // compared ignoring case, so "/x/a.VKR" matches. A path with no dot yields null, which
            // never equals ".vkr". This check runs only when the inherited test a(p_file) rejects
            // the file.
            return (a(p_file) ||
                    (    (a == 0
                       || a == 2)
                    && ".vkr".equalsIgnoreCase(
                            (path=p_file.getPath()).lastIndexOf(".")<0
                                    ?
                                    null
                                    :
                                    path.substring(path.lastIndexOf("."))
                    )));
        }
    }
}
