/*
 * Loads the image for imageId through the injected image loader and inserts it into the device
 * gallery through MediaStore under imageName, with an empty description. A missing bitmap, an
 * empty insert result or an IOException during loading each end at b(); only a completed insert
 * reaches a().
 */
package me.gardavia.legacy.main.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.peltadex.groundy.Groundy;
import com.peltadex.groundy.TaskHandler;

import java.io.IOException;

import javax.inject.Inject;

import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.images.ImageSource;

public class SaveToGalleryTask extends com.peltadex.groundy.e_2 {

    @Inject
    com.h.a.v picasso;

    public static TaskHandler start(Context context, String imageId, String imageName,
                                    Object callback, com.peltadex.groundy.g_2 broadcast) {
        return Groundy.a(SaveToGalleryTask.class)
                .a("SaveToGalleryTask.imageId", imageId)
                .a("SaveToGalleryTask.imageName", imageName)
                .a(callback).a(broadcast).a(context);
    }

    public SaveToGalleryTask() {
        App.getInstance().component.inject(this);
    }

    @Override
    protected final com.peltadex.groundy.j h() {
        String imageId = a("SaveToGalleryTask.imageId");
        String imageName = a("SaveToGalleryTask.imageName");

        try {
            Bitmap bitmap = picasso.a(ImageSource.forId(imageId))
                    .a();
            if (bitmap == null) return b();

            // insertImage returns the new image's URL as a string, or null if the image could not
            // be stored, which the emptiness check below covers.
            String result = MediaStore.Images.Media.insertImage(
                    d().getContentResolver(),
                    bitmap, imageName, "");

            if (TextUtils.isEmpty(result)) return b();
        } catch (IOException e) {
            e.printStackTrace();
            return b();
        }

        return a();
    }
}
