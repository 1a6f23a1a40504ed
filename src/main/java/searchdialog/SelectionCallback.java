package searchdialog;

/**
 * This class is used as an interface to relay back the item selected from the
 * custom list dialog.
 */
public interface SelectionCallback
{
	/**
	 * item is the clicked row text; selectedIndex is its position in the full, unfiltered list.
	 */
	void onItemSelected(String item,int selectedIndex);
}
