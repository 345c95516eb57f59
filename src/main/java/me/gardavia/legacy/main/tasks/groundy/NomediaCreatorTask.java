/*
 * Creates an empty ".nomedia" file in the app storage directory if it is not there yet. Failures
 * are only logged with the path and writable state, and the task returns the same way either way.
 */
package me.gardavia.legacy.main.tasks.groundy;

import android.content.Context;

import com.peltadex.groundy.Groundy;
import com.peltadex.groundy.e_2;
import com.peltadex.groundy.j;

import java.io.File;
import java.io.IOException;

import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.Logger;
import me.gardavia.legacy.main.util.ImageFileFactory;

public class NomediaCreatorTask extends e_2 {

	private static final String TAG = NomediaCreatorTask.class.getSimpleName();

	public static void start(final Context context){
		Groundy.a(NomediaCreatorTask.class).a(context);
	}

	@Override
	protected final j h() {
		final File nomediaFile = new File(App.getStorageDirectory(), ".nomedia");
		if(!nomediaFile.exists()){
			try{
				// A false result means the file already exists, for example because it was made
				// between the exists check and this call.
				if(!nomediaFile.createNewFile()){
					Logger.log(TAG, "Cant to create .nomedia file in " + nomediaFile.getPath()
							+ " writable " + ImageFileFactory.isWritable(), null);
				}
			} catch (final IOException e){
				Logger.log(TAG, "Cant to create .nomedia file in " + nomediaFile.getPath()
						+ " writable " + ImageFileFactory.isWritable(), e);
			}
		}
		return a();
	}
}
