package searchdialog;

import com.brinenia.englishindioffline.R;

/**
 * Layout resource ids used by the search dialog.
 */
public final class DialogResIds
{
	/**
	 * show() inflates the dialog from this layout and builds its list rows from itemLayoutId.
	 */
	public static final int layoutId;
	public static final int itemLayoutId;
	
	static {
		layoutId = R.layout.search_dialog;
		itemLayoutId = R.layout.search_dialog_item;
	}

}
