// Stand-in for TedBottomPicker (gun0912.ted:tedbottompicker 1.x, support-library era), which no
// registry here serves. Its callers set the Builder's fields (the library's names) directly:
//   context, deSelectIconDrawable, selectedForegroundDrawable, onImageSelectedListener,
//   onMultiImageSelectedListener, peekHeight (px), selectMaxCount, selectMinCount,
//   completeButtonText, emptySelectionText, selectedUriList; and TedBottomPicker.builder.
// A bottom dialog that lists the device's images from MediaStore and hands the chosen ones to the
// listener as file:// Uris.
package gun0912.tedbottompicker;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The picker. Added to a FragmentManager, it shows itself as a dialog anchored to the bottom of
 * the screen: a strip of the selected images (each with the deselect icon) or the empty-selection
 * text, the Done button, and a grid of every image on the device, newest first. A tap selects or
 * deselects up to the maximum; Done refuses fewer than the minimum.
 */
public class TedBottomPicker extends DialogFragment {

    private static final int COLUMNS = 3;

    public Builder builder;

    private final ArrayList<Uri> selectedUris = new ArrayList<Uri>();
    private final ArrayList<String> imagePaths = new ArrayList<String>();
    private final LruCache<String, Bitmap> thumbnails = new LruCache<String, Bitmap>(60);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService decoder;
    private LinearLayout selectedStrip;
    private TextView emptyText;
    private BaseAdapter gridAdapter;
    private int tileSize;

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnMultiImageSelectedListener {
        void onImagesSelected(ArrayList<Uri> uriList);
    }

    public static class Builder {
        public Context context;
        public Drawable deSelectIconDrawable;
        public Drawable selectedForegroundDrawable;
        public OnImageSelectedListener onImageSelectedListener;
        public OnMultiImageSelectedListener onMultiImageSelectedListener;
        public int peekHeight = -1;
        public int selectMaxCount = Integer.MAX_VALUE;
        public int selectMinCount = 1;
        public String completeButtonText;
        public String emptySelectionText;
        public ArrayList<Uri> selectedUriList;

        public Builder(Context context) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without its builder (the listener can't be saved): close.
        if (builder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        decoder = Executors.newFixedThreadPool(2);
        tileSize = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        if (builder.selectedUriList != null) {
            selectedUris.addAll(builder.selectedUriList);
        }
        loadImagePaths(context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(Color.rgb(238, 238, 238));
        int padding = dp(context, 8);
        header.setPadding(padding, padding, padding, padding);

        FrameLayout stripHolder = new FrameLayout(context);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        selectedStrip = new LinearLayout(context);
        selectedStrip.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(selectedStrip);
        stripHolder.addView(scrollView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 56)));
        emptyText = new TextView(context);
        emptyText.setText(builder.emptySelectionText);
        emptyText.setTextColor(Color.DKGRAY);
        emptyText.setGravity(Gravity.CENTER);
        stripHolder.addView(emptyText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 56)));
        header.addView(stripHolder, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        Button doneButton = new Button(context);
        doneButton.setText(builder.completeButtonText);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDone();
            }
        });
        header.addView(doneButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The grid holds only the stored images. By default, the library's picker grid also starts
        // with a camera tile and a gallery tile; this stub has neither.
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        gridAdapter = new ImageAdapter();
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageTapped(Uri.fromFile(new File(imagePaths.get(position))));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        dialog.setContentView(root);
        refreshSelectedStrip();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            // Here peekHeight sets the whole dialog's fixed height, and the dialog can't be
            // dragged. In the library, peekHeight is the collapsed height of a bottom sheet that
            // the user can pull up further.
            int height = (builder.peekHeight > 0 && builder.peekHeight < screenHeight) ? builder.peekHeight : screenHeight;
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Override
    public void onDestroy() {
        if (decoder != null) {
            decoder.shutdownNow();
        }
        super.onDestroy();
    }

    /** Every image in MediaStore that has a file path, newest first. */
    private void loadImagePaths(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(column);
                    if (path != null) {
                        imagePaths.add(path);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Every tap toggles a multi-selection here, even when only onImageSelectedListener is set, and
     * this stub never calls that listener. In the library, that single-pick mode hands the tapped
     * Uri to onImageSelectedListener at once and closes the picker.
     */
    private void onImageTapped(Uri uri) {
        if (selectedUris.contains(uri)) {
            selectedUris.remove(uri);
        } else if (selectedUris.size() >= builder.selectMaxCount) {
            // The warning is fixed English text here, whereas the library's builder lets the
            // caller set this text.
            Toast.makeText(getActivity(), "You can select up to " + builder.selectMaxCount + " images", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedUris.add(uri);
        }
        gridAdapter.notifyDataSetChanged();
        refreshSelectedStrip();
    }

    private void onDone() {
        if (selectedUris.size() < builder.selectMinCount) {
            // This is also fixed English text, where the library lets the caller set the message.
            Toast.makeText(getActivity(), "Select at least " + builder.selectMinCount + " images", Toast.LENGTH_SHORT).show();
            return;
        }
        if (builder.onMultiImageSelectedListener != null) {
            builder.onMultiImageSelectedListener.onImagesSelected(new ArrayList<Uri>(selectedUris));
        }
        dismissAllowingStateLoss();
    }

    /** Rebuilds the strip of selected images, or shows the empty-selection text. */
    private void refreshSelectedStrip() {
        Context context = getActivity();
        selectedStrip.removeAllViews();
        emptyText.setVisibility(selectedUris.isEmpty() ? View.VISIBLE : View.GONE);
        int size = dp(context, 56);
        for (final Uri uri : selectedUris) {
            FrameLayout item = new FrameLayout(context);
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bindThumbnail(thumb, uri.getPath());
            item.addView(thumb, new FrameLayout.LayoutParams(size, size));
            ImageView deselect = new ImageView(context);
            if (builder.deSelectIconDrawable != null && builder.deSelectIconDrawable.getConstantState() != null) {
                deselect.setImageDrawable(builder.deSelectIconDrawable.getConstantState().newDrawable());
            }
            deselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedUris.remove(uri);
                    gridAdapter.notifyDataSetChanged();
                    refreshSelectedStrip();
                }
            });
            item.addView(deselect, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = dp(context, 4);
            selectedStrip.addView(item, params);
        }
    }

    /** Shows the image's thumbnail in the view, decoding it off the main thread when not cached. */
    private void bindThumbnail(final ImageView view, final String path) {
        view.setTag(path);
        Bitmap cached = thumbnails.get(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(null);
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeSampled(path, tileSize);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        thumbnails.put(path, bitmap);
                        if (path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decodeSampled(String path, int targetSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= targetSize && options.outHeight / (sample * 2) >= targetSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Square tiles; a selected one carries the selected foreground. */
    private final class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout tile = (FrameLayout) convertView;
            ImageView image;
            if (tile == null) {
                tile = new FrameLayout(parent.getContext());
                tile.setLayoutParams(new AbsListView.LayoutParams(tileSize, tileSize));
                image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tile.addView(image, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                image = (ImageView) tile.getChildAt(0);
            }
            String path = imagePaths.get(position);
            bindThumbnail(image, path);
            boolean selected = selectedUris.contains(Uri.fromFile(new File(path)));
            tile.setForeground(selected && builder.selectedForegroundDrawable != null
                    && builder.selectedForegroundDrawable.getConstantState() != null
                    ? builder.selectedForegroundDrawable.getConstantState().newDrawable() : null);
            return tile;
        }
    }
}
