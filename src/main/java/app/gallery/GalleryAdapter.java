/*
 * Supplies gallery cells, each showing one image fetched from a URL in the given array. The
 * adapter configures the shared ImageLoader with a loading placeholder and disables its cache.
 * getView reuses recycled cells through an ImageHolder tag. Each call resets the cell to the
 * placeholder and asks the loader to display the URL at that position.
 */
package app.gallery;

import app.image.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obnerel.commonsurport.util.NullUtil;
import com.sybera.R;

/**
 * Description<br>
 * 画廊的adapter
 *
 */
public class GalleryAdapter extends BaseAdapter {
    private static final String TAG = "ImageAdapter_gallery";
    private LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader;
    private String[] urls = null;

    public GalleryAdapter(Context context, String[] data) {
        this.context = context;
        urls = data;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //设置图片加载默认图片
        imageLoader = ImageLoader.getInstance(context);
        imageLoader.setLoadingImage(R.drawable.loading);
        imageLoader.setFailedImage(R.drawable.loading);
        // Caching is switched off on the loader instance, so images are fetched again on each
        // display.
        imageLoader.setCacheEnabled(false);
    }

    public class ImageHolder {
        public ImageView imageView;
    }

    /**
     * The placeholder is set first so a recycled cell does not keep showing the previous row's
     * image while the new one loads.
     */
    private void loadImage(ImageHolder holder, String url) {
        //设置加载显示前的空图片
        holder.imageView.setImageResource(R.drawable.loading);
        
        // The loader comes from getInstance, so the placeholders are applied again right before
        // each display in case they were changed elsewhere.
        imageLoader.setLoadingImage(R.drawable.loading);
        imageLoader.setFailedImage(R.drawable.loading);
        if (!NullUtil.isNull(url))
            imageLoader.display(holder.imageView, url);
    }

    @Override
    public int getCount() {
        // A null or empty urls array reports zero items, so no cells are requested.
        return NullUtil.isNull(urls) ? 0 : urls.length;
    }

    @Override
    public Object getItem(int position) {
        return NullUtil.isNull(urls) ? null : urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gallery_layout, null);

            holder = new ImageHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.gallery_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        // With no URL data, the cell is returned with only the placeholder from inflation.
        if (NullUtil.isNull(urls)) return convertView;
        String url = urls[position];
        loadImage(holder, url);
        return convertView;
    }

}
