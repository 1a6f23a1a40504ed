package app.beans;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

public class TaskContract {
	
	public static final Uri contentUri = Uri.parse("content://provider.example/task");
	public static String idColumn = "id";
	public static String taskName = "task_name";
	public static String packageName = "package_name";
	public static String taskDate = "task_date";
	public static String totalClick = "total_click";
	public static String totalImpressions = "total_impressions";
	public static String totalDownloadColumn = "total_download";
	public static String taskAmount = "task_amount";
	public static String remainClick = "remain_click";
	public static String remainImpressions = "remain_impressions";
	public static String remainDownloadColumn = "remain_download";
	public static String isFull = "is_full";
	public static String isBannerClick = "is_banner_click";
	
	public static TaskRecord currentRecord = null;
	
	public static Cursor queryTasks(Activity act){
		try {
			return act.getContentResolver().query(contentUri, null, null,
					null,idColumn);
		} catch (Exception e) {
			System.out.println("============" +e.getMessage());
			return null;
		}
	}
	
	// The row whose date is today and whose package is this app's, or -1; the lists hold one
	// entry per task row, in the same order.
	public static int indexOfTask(List<String> dates, List<String> packageNames, String today, String packageName){
		for (int i = 0; i < dates.size(); i++) {
			if (today.equals(dates.get(i)) && packageName.equals(packageNames.get(i))) return i;
		}
		return -1;
	}
	
	public static int subtractClamped(String remainNum, String subtractNum){
		int theRemainCount = Integer.parseInt(remainNum);
		int theSubtractCount = Integer.parseInt(subtractNum);
		theRemainCount = theRemainCount - theSubtractCount;
		theRemainCount = theRemainCount < 0 ? 0 : theRemainCount;
		return theRemainCount;
	}
	
	public static void putValueAndToast(Activity act, String columnId,String value){
		try{
			ContentValues values = new ContentValues();
			values.put(columnId, value);
			act.getContentResolver().update(contentUri, values, idColumn + "=?", new String[]{currentRecord.taskId});
			if(columnId.equals(remainImpressions)){
				Toast.makeText(act, " Watch Done",Toast.LENGTH_SHORT).show();   
			}
		}catch(Exception e){
			System.out.println("============" +e.getMessage());
		}
		
	}

}
