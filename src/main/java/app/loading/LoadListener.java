package app.loading;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide request listener that hands the loaded resource to onLoaded and a failure to onFailed.
 * Both report the request as handled, so Glide does not replace what these put on screen.
 */
public abstract class LoadListener<T> implements RequestListener<T> {
    /**
     * The resource arrives as Object; the subclass casts it to what it asked for.
     */
    public abstract void onLoaded(Object resource);

    /**
     * Called for every failure; the exception is not passed on.
     */
    public abstract void onFailed();

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource);
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onFailed();
        return true;
    }
}
