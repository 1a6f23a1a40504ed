/*
 * Lists words with their translation and a picture loaded as the raw resource whose name is the
 * item's note. Row buttons share the word and translation through a chooser and speak the word
 * with TtsHelper. Tapping the picture opens a dialog showing the same resource with a close
 * button, but only when that resource exists.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dictionary.BookmarkHistoryDatabase;
import app.model2.WordDetail;

import com.brinenia.englishindioffline.R;
import com.brinenia.englishindioffline.wordbook.TtsHelper;

import java.util.ArrayList;
import java.util.List;

public class WordPicAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    public List<WordDetail> items = null;

    public TtsHelper speaker = null;

    public Context context;

    public ArrayList<WordDetail> allItems;

    public WordPicAdapter(Context context,
            List<WordDetail> drawerItem,
            boolean needResults) {

        this.context = context;
        // items is the caller's list itself, while allItems is a separate copy of its elements.
        this.items = drawerItem;
        inflater = LayoutInflater.from(context);
        allItems = new ArrayList<>();
        allItems.addAll(drawerItem);
        speaker = new TtsHelper();
        speaker.init(this.context);
        new BookmarkHistoryDatabase(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {

        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        WordPicViewHolder holder;

        if (convertView == null) {

            holder = new WordPicViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_model_wb_pic, null);
            holder.meaningView = convertView.findViewById(R.id.textViewSentenceMeaning);
            holder.verbView = convertView.findViewById(R.id.textViewEnglishVerb);
            holder.shareButton = convertView.findViewById(R.id.imageViewMoreInfo);
            holder.speakButton = convertView.findViewById(R.id.imageViewSay);
            holder.pictureView = convertView.findViewById(R.id.imageViewWB);
            holder.background = convertView.findViewById(R.id.linearLayoutBack);


            convertView.setTag(holder);
        } else {

            holder = (WordPicViewHolder) convertView.getTag();

        }

        // The bold line shows the word field, not pronunciation as the other adapters do.
        holder.meaningView.setText(items.get(position).translation);
        holder.verbView.setText(items.get(position).word);

        // getIdentifier returns 0 when no raw resource has that name, so the > 1 test treats 0 as
        // missing. Both branches make the view visible with FIT_XY; a missing resource shows the
        // not_available drawable instead.
        Integer imageId = context.getResources().getIdentifier(items.get(position).note, "raw", context.getPackageName());
        if (imageId > 1) {
            holder.pictureView.setVisibility(View.VISIBLE);
            holder.pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.pictureView.setImageResource(imageId);
        } else {
            holder.pictureView.setVisibility(View.VISIBLE);
            holder.pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.pictureView.setImageResource(R.drawable.not_available);
        }

        // The shared text is the word, a newline, then translation, sent through a system chooser.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(Intent.createChooser(new Intent(android.content.Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, items.get(position).word + "\n" + items.get(position).translation)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), "Share via"));

            }
        });

        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                speaker.speak(items.get(position).word);
            }
        });

        holder.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The resource is looked up again at tap time for the item at the captured
                // position; when it is missing, the tap does nothing.
                Integer imageId = context.getResources().getIdentifier(items.get(position).note, "raw", context.getPackageName());
                if (imageId > 1) {

                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.listview_item_dialog_wb);
                    // The dialog title combines word and translation, separated by a colon.
                    dialog.setTitle(items.get(position).word + ": " + items.get(position).translation);

                    ImageView image = dialog.findViewById(R.id.imageView);
                    image.setImageResource(Integer.valueOf(context.getResources().getIdentifier(items.get(position).note, "raw", context.getPackageName())));

                    Button exitButton = dialog.findViewById(R.id.buttonClose);

                    // The close button only dismisses this dialog instance; it is created anew on
                    // each tap.
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                        }
                    });

                    dialog.show();

                }

            }
        });



        return convertView;
    }

    public static class WordPicViewHolder {
        public ImageView pictureView;
        public TextView meaningView;
        public TextView verbView;
        public ImageView shareButton;
        public ImageView speakButton;
        public LinearLayout background;

    }




}
