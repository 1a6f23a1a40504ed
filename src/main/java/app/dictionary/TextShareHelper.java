/*
 * Shares text through the system share sheet and flattens a nested JSON array of text pieces into
 * one string.
 */
package app.dictionary;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class TextShareHelper
{
	public Context context;

	public TextShareHelper(Context context)
	{
		this.context = context;
	}

	public void shareText(String data)
	{
		try
		{
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, data);
			sendIntent.setType("text/plain");
			// Any failure to start the chooser is printed and swallowed, so the caller gets no
			// signal.
			context.startActivity(Intent.createChooser(sendIntent, "Share text to.."));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String parseJsonText(String text)
	{
		String result = "";
		try
		{
			JSONArray mainJArray = new JSONArray(text);
			mainJArray = (JSONArray) mainJArray.get(0);

			for (int i = 0; i < mainJArray.length(); i++)
			{
				// Joins element 0 of each inner array, so [[["Hel","x"],["lo","y"]]] gives
				// "Hello". An empty inner array throws JSONException and is skipped, while a
				// non-array element ends the loop with the text joined so far.
				try
				{
					result += ((JSONArray) mainJArray.get(i)).get(0).toString();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return result;
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Input that is not a JSON array, an empty array, or one whose first element is not an
			// array gives this fixed message.
			result = "Something went Wrong";
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = "Something went Wrong";
		}
		return result;
	}
}
