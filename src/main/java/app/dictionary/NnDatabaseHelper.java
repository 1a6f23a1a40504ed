/*
 * Puts the bundled nn.db asset in place as the app's nn.db database, all inside the constructor,
 * before the asset helper base class uses it. Nothing is touched while the stored "version"
 * setting is 1. Otherwise an existing file is deleted if the "db_ver" value differs from 1, and a
 * missing file is copied from assets.
 */
package app.dictionary;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.prefs.SettingsStore;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class NnDatabaseHelper extends SQLiteAssetHelper
{
	public Context context = null;
	public SettingsStore settings;

	public NnDatabaseHelper(Context context)
	{
		super(context, "nn.db", null, 1);
		this.context = context;
		settings = new SettingsStore(context);
		if (settings.preferences.getInt("version", 1) != 1)
		{
			if (this.context.getDatabasePath("nn.db").exists())
			{
				int newDb = 1;
				// With no "db_ver" saved, the stored "version" is the fallback: a version of 2
				// gives oldDb 2, so the file is deleted and recopied below.
				int oldDb = PreferenceManager.getDefaultSharedPreferences(this.context).getInt("db_ver", settings.preferences.getInt("version", 1));
				if (newDb != oldDb)
				{
					File db = this.context.getDatabasePath("nn.db");
					settings.setVersion(1);
					db.delete();
				}
			}
			if (!this.context.getDatabasePath("nn.db").exists())
			{
				String parentPath = this.context.getDatabasePath("nn.db").getParent();
				String oninstalldb = this.context.getDatabasePath("nn.db").getPath();

				File dir = new File(parentPath);
				if (dir.exists() || dir.mkdir())
				{
					try
					{
						InputStream ins = this.context.getAssets().open("nn.db");
						FileOutputStream fos = new FileOutputStream(oninstalldb);
						byte[] buff = new byte[1024];
						int bytes;
						while ((bytes = ins.read(buff)) > 0)
						{
							fos.write(buff, 0, bytes);
						}
						fos.close();
						ins.close();
						// setVersion(1) runs only after a complete copy; on failure the partial
						// file is deleted instead.
						settings.setVersion(1);
					}
					catch (IOException e)
					{
						e.printStackTrace();
						new File(oninstalldb).delete();
					}
					catch (Throwable e)
					{
						new File(oninstalldb).delete();
					}
				}
			}
		}
	}
}
