// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package K1;

public class H_2 implements com.bumptech.glide.load.model.ModelLoader {
    public final Object factory;

    public H_2(Object factory) { this.factory = factory; }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) { return null; }

    @Override
    public boolean handles(Object model) { return false; }
}
