/*
 * Base for list entries that keep a payload and bind it onto a view target, labelled by a type
 * string.
 */
package unnamed;

public abstract class AbstractAdapterItem {

    public Object value;
    public AbstractAdapterItem(ItemPayload value) {
        this.value = value;
    }


    public abstract void bind(ItemTarget viewHolder);

    public abstract String getType();

    public AbstractAdapterItem() {}
}
