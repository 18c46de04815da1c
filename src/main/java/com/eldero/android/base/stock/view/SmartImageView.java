/*
 * Loads a picture into an ImageView off the UI thread. Each loadImage call wraps an ImageSource in
 * an ImageLoadTask, attaches an ImageResultCallback built from this view, the callback id and the
 * listener, and runs it on a pool shared by every instance. setImage, setImageContact and
 * setImageUrl all funnel into loadImage with no placeholder, id or listener.
 */
package com.eldero.android.base.stock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {
    /**
     * Static, so all views share four worker threads, and further tasks wait in the pool's queue.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(4);
    private ImageLoadTask currentTask;

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context) {
        super(context);
    }

    public void loadImage(ImageSource pImageSource, Integer pCallbackId, Integer pResourceId, ImageLoadListener pImageLoadListener) {
        // A placeholder resource, when given, is shown at once while the task runs.
        if(pResourceId != null) //loading image from Resource
            setImageResource(pResourceId);
        if(currentTask != null){ //cancel the current task
            currentTask.cancel(); currentTask = null;
        }
        currentTask = new ImageLoadTask(getContext(), pImageSource); //set the new task
        currentTask.setOnCompleteHandler(new ImageResultCallback(this, pCallbackId, pImageLoadListener));
        threadPool.execute(currentTask);
    }

    public void setImage(ImageSource pImageSource) {
        loadImage(pImageSource, null, null, null);
    }

    public void setImageContact(long contactId) {
        setImage(new ContactImageSource(contactId));
    }

    public void setImageUrl(String url) {
        setImage(new UrlImageSource(url));
    }
}
