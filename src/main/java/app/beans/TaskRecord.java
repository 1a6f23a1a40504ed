package app.beans;

import android.database.Cursor;

public class TaskRecord {
	
	public TaskRecord(Cursor cursor){
		
		try{
			taskId = cursor.getString(cursor.getColumnIndex(TaskContract.idColumn));
			String taskName = cursor.getString(cursor.getColumnIndex(TaskContract.taskName));
			String packageName = cursor.getString(cursor.getColumnIndex(TaskContract.packageName));
			String taskDate = cursor.getString(cursor.getColumnIndex(TaskContract.taskDate));
			String totalClick = cursor.getString(cursor.getColumnIndex(TaskContract.totalClick));
			String totalImpressions = cursor.getString(cursor.getColumnIndex(TaskContract.totalImpressions));
			totalDownload = cursor.getString(cursor.getColumnIndex(TaskContract.totalDownloadColumn));
			String taskAmount = cursor.getString(cursor.getColumnIndex(TaskContract.taskAmount));
			String remainClick = cursor.getString(cursor.getColumnIndex(TaskContract.remainClick));
			String remainImpressions = cursor.getString(cursor.getColumnIndex(TaskContract.remainImpressions));
			remainDownload = cursor.getString(cursor.getColumnIndex(TaskContract.remainDownloadColumn));
			String isFull = cursor.getString(cursor.getColumnIndex(TaskContract.isFull));
			String isBannerClick = cursor.getString(cursor.getColumnIndex(TaskContract.isBannerClick));
		}catch(Exception e){
			
		}
	}

	public String taskId;
	public String totalDownload;
	public String remainDownload;

}
