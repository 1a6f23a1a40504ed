package searchdialog;

import com.brinenia.englishindioffline.R;

/**
 * View ids looked up in the search dialog's layouts.
 */
public final class DialogIds
{
	public static final int titleId = R.id.search_dialog_title;
	public static final int messageId = R.id.search_dialog_message;
	public static final int listId = R.id.search_dialog_list;
	public static final int editTextId = R.id.search_dialog_edit;
	public static final int itemTextId = R.id.search_dialog_item;
}
