package searchdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Searchable list dialog that reports the picked item through a
 * {@link SelectionCallback}.
 */
public class SearchDialog 
{
	
	/**
	 * 
	 * Its ArrayList of strings that holds the list of the items available in the AlertDialog.
	 */
	ArrayList<String> items;
	
	/**
	 * Its the Activity object that'll be used to create an AlertDialog object.
	 */
	Activity activity;
	
	/**
	 * Its a callback interface which will be used to get the callback on clicking a item from the list.
	 */
	SelectionCallback callback;
	
	/**
	 * Its the index of the item that the user selects.
	 */
	int selectedIndex;
	
	/**
	 * Text of the close view; clicking it dismisses the AlertDialog.
	 */
	String title = "Close";
	
	/**
	 * Message displayed in the AlertDialog.
	 */
	String message;
	
	/**
	 * if this alertdialog can be cancelable
	 */
	boolean cancelable = false;
	
	/**
	 * if the keyboard is shown when the alertdialog opens
	 */
	boolean canceledOnTouchOutside = false;
	
	/**
	 * Animation style to be applied to the alert dialog.
	 */
	int animationStyle;
	
	/**
	 * 
	 * @param activity		Current activity where the AlertDialog is displayed
	 * @param items			String list of items to be displayed in the AlertDialog
	 * @param message		message to be displayed in the AlertDialog
	 * @param animationStyle	defined style to be used to animate the alert dialog
	 * @param closeMessage	text of the close view of the AlertDialog
	 */
	
	public SearchDialog(Activity activity,ArrayList<String> items,String message,
			int animationStyle,String closeMessage)
	{
		// The list is kept, not copied; the click handler searches this same list for the index.
		this.items = items;
		this.activity = activity;
		this.message = message;
		this.animationStyle = animationStyle;
		this.title = closeMessage;
	}
    /**
     * Hides the keyboard
     */
	private void hideKeyboard()
	{
		try {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// If no view has focus, getCurrentFocus returns null and the resulting exception is
			// ignored.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		} catch (Exception e) {

		}
	}
	
	/**
	 * To check if the alertdialog is cancelable
	 * @return
	 */
	private boolean isCancelable()
	{
		return cancelable;
	}
	
	/**
	 * To check if the keyboard is shown when the alertdialog opens
	 * @return
	 */
	private boolean isCanceledOnTouchOutside()
	{
		return canceledOnTouchOutside;
	}
	
	private void showKeyboard(final EditText editText)
	{
		editText.requestFocus();

		// The keyboard request runs 200 ms after focus is requested.
		editText.postDelayed(new Runnable() {

			@Override
			public void run() {

				InputMethodManager keyboard = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(editText, 0);
			}
		}, 200);
	}
	
	/**
	 * 
	 * @param onSelectionCallback make a callback to the class that made this call when ever selection is done
	 */
	public void setCallback(SelectionCallback onSelectionCallback)
	{
		callback = onSelectionCallback;
	}
	
	AlertDialog dialog;
	
	/**
	 *This will dismiss the dialog 
	 */
	public void dismiss()
	{
		// Can be called before show(): dialog stays null until show() creates it.
		hideKeyboard();
		if(dialog!=null)
			dialog.dismiss();
	}
	
	@SuppressWarnings("deprecation")
	public void show()
	{
		final ArrayAdapter<String> adapter;
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		LayoutInflater li = activity.getLayoutInflater();
	    View view = li.inflate(DialogResIds.layoutId, null);
		
		TextView txtViewTitle = view.findViewById(DialogIds.titleId);
		TextView txtViewMessage = view.findViewById(DialogIds.messageId);
		
		// Setting the title and message
		
		txtViewTitle.setText(title);
		txtViewMessage.setText(message);
		
		ListView listView = view.findViewById(DialogIds.listId);
		final EditText editText = view.findViewById(DialogIds.editTextId);
		// The keyboard opens only when canceledOnTouchOutside is true, and it defaults to false.
		if(isCanceledOnTouchOutside())
		{
			showKeyboard(editText);
			
		}
	
		// setting list the list items
		adapter = new ArrayAdapter<String>(activity, DialogResIds.itemLayoutId,items);
		listView.setAdapter(adapter);

		builder.setView(view);
		dialog = builder.create();
		// Set after create() and before show(), so the animation applies when the dialog opens.
		dialog.getWindow().getAttributes().windowAnimations = animationStyle;

		// listenning to the click event of list items
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// grabbing the list item and comparing to the selected one 
				TextView textView = view.findViewById(DialogIds.itemTextId);
				// The position refers to the filtered list, so the index comes from a
				// case-insensitive text match on items. With duplicates the last match wins; with
				// no match the previous value (initially 0) stays.
				for (int i = 0; i < items.size(); i++) {
					if (textView.getText().toString().equalsIgnoreCase(items.get(i).toString()) == true) {
						selectedIndex = i;
					}
				}

				// setCallback must have been called first, or this call throws.
				callback.onItemSelected(textView.getText().toString(), selectedIndex);

				// dismiss the dialog
				dismiss();

			}
		});
		
		//seraching list items as we enter the character
		
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// ArrayAdapter filtering runs in the background and refreshes the list when it
				// finishes.
				adapter.getFilter().filter(editText.getText().toString());
			}
		});
		
		// to close the dialog when user clicks on the title of the alertdialog string message
		txtViewTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		

		// Both flags come from cancelable, which defaults to false.
		dialog.setCancelable(isCancelable());
		dialog.setCanceledOnTouchOutside(isCancelable());
		dialog.show();
		
	}
}
