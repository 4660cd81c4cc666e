package unnamed;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.List;

/**
 * A river's items drawn by one binder, with the edits a river makes in place: insert at a
 * position and replace an item that equals a given one.
 */
public class RiverAdapter<T> extends RVRendererAdapter<T> {

    private final ListAdapteeCollection<T> items;

    public RiverAdapter(Renderer<T> binder, ListAdapteeCollection<T> items) {
        super(new RendererBuilder<>(binder), items);
        this.items = items;
    }

    public void insert(T item, int position) {
        items.add(position, item);
    }

    public void insertAll(List<? extends T> newItems, int position) {
        items.addAll(position, newItems);
    }

    /**
     * Puts item in the place of the one it equals and returns that position, or -1 if none does.
     */
    public int updateItem(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
        }
        return index;
    }
}
