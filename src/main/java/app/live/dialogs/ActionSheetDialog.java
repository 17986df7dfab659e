/*
 * Shows a list of choices anchored to the bottom of the screen, where each choice can have an
 * icon, plus a cancel row and a header that appears only when it has text. The constructor
 * inflates the layout and hides the header parts. It also binds an ActionItemAdapter to the public
 * items list, so callers fill items and the list shows them. A tap on a row reports its position
 * through ActionSheetListener and closes the sheet. A tap on the cancel row closes the sheet and
 * reports onCancel.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import display.DensityUtils;

import com.live.fox.R;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ActionSheetDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    public TextView titleView = null;
    public TextView messageView = null;
    public LinearLayout headerLayout = null;
    public TextView cancelView;
    public RelativeLayout cancelLayout = null;
    public ListView listView = null;

    public ActionItemAdapter adapter = null;

    public ActionSheetListener listener = null;

    /**
     * The adapter wraps this same list object, so entries added here appear once
     * adapter.notifyDataSetChanged() runs. The positions passed to the listener index into this
     * list.
     */
    public List<ActionItem> items = new ArrayList<>();

    public interface ActionSheetListener {
        void onItemSelected(int index);

        void onCancel();
    }

    public static final class ActionItem {
        public String text = null;
        public String iconUrl = null;
    }

    /**
     * sheet_height picks the window height: 1 gives 190dp, 2 gives 400dp, and any other value
     * keeps the height from the dialog style. The width always becomes the full display width in
     * pixels.
     */
    public ActionSheetDialog(Context context, int sheet_height) {
        super(context, R.style.SkyActionDialog);

        View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.sheetdialog_layout, null);
        setContentView(dialogLayout);
        headerLayout = (LinearLayout) dialogLayout.findViewById(R.id.sky_action_dialog_layout_header);
        headerLayout.setVisibility(View.GONE);

        titleView = (TextView) dialogLayout.findViewById(R.id.sky_action_dialog_text_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) dialogLayout.findViewById(R.id.sky_action_dialog_text_message);
        messageView.setVisibility(View.GONE);

        adapter = new ActionItemAdapter(getContext(), items);
        listView = (ListView) dialogLayout.findViewById(R.id.sky_action_dialog_list_content);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        cancelLayout = (RelativeLayout) dialogLayout.findViewById(R.id.sky_action_dialog_layout_cancel);
        cancelLayout.setOnClickListener(this);
        cancelView = (TextView) dialogLayout.findViewById(R.id.sky_action_dialog_text_cancel);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;

        if (1 == sheet_height) {
            layoutParams.height = DensityUtils.dp2px(getContext(), 190);
        } else if (2 == sheet_height) {
            layoutParams.height = DensityUtils.dp2px(getContext(), 400);
        }

        // The attributes object changed above only takes effect once it is passed back here; the
        // bottom gravity then pins the sheet to the lower edge.
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setEventListener( ActionSheetListener eventListener ) {
        listener = eventListener;
    }

    @Override
    public void setTitle( CharSequence title ) {
        super.setTitle(title);
        // title must be non-null because toString is called on it; an empty string hides the title
        // row.
        updateTitle(title.toString());
    }

    @Override
    public void setTitle( int titleId ) {
        super.setTitle(titleId);
        updateTitle(getContext().getString(titleId));
    }

    /**
     * The header follows its two text views: it is shown when either the title or the message is
     * visible, and hidden when both are gone.
     */
    public void updateTitle( String title ) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (titleView.getVisibility() != View.VISIBLE && messageView.getVisibility() != View.VISIBLE) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick( View v ) {
        // Only the cancel row is wired to this handler. The sheet is dismissed before onCancel
        // runs, so the listener sees a closed dialog.
        if (v == cancelLayout) {
            dismiss();

            if (null != listener)
                listener.onCancel();
        }
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // With no listener, the tap still closes the sheet. The reported position is the row
        // index, so the third row gives 2.
        if (null != listener) {
            ActionItem item = items.get(position);

            listener.onItemSelected(position);
        }

        dismiss();
    }

    public final class ActionItemAdapter extends ArrayAdapter<ActionItem> {
        public LayoutInflater inflater = null;

        public ActionItemAdapter( Context context, List<ActionItem> items ) {
            super(context, 0, items);

            inflater = LayoutInflater.from(getContext());
        }

        /**
         * Rows are recycled: a null convertView inflates a new row, and a non-null one is rebound.
         * Text is centered by default. An item with a non-null icon URL switches the text to left
         * alignment, makes the image visible and starts loading it.
         */
        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sheetdialog_list_item, parent, false);
            }

            ActionItem item = getItem(position);

            TextView textView = (TextView) convertView.findViewById(R.id.sky_action_item_text_title);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.sky_action_item_image);

            textView.setText(item.text);
            textView.setGravity(Gravity.CENTER);

            if (item.iconUrl != null) {
                imageView.setVisibility(View.VISIBLE);

                textView.setGravity(Gravity.LEFT);
                ImageLoader.load(getContext(), item.iconUrl, imageView);
            }

            // Every row gets the same fixed ARGB text color on each bind.
            textView.setTextColor(Color.parseColor("#FF007AFF"));

            return convertView;
        }
    }
}
