/*
 * Supplies a list full-view delegate that keeps every behaviour inherited from
 * ListSmartFieldFullViewDelegate but inflates each list item from a different layout resource.
 */
package ru.tinkoff.core.smartfields.lists;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.fields.IListSmartField;

public class NewListSmartFieldFullViewDelegate extends ListSmartFieldFullViewDelegate{

    public NewListSmartFieldFullViewDelegate(IListSmartField field) {
        super(field);
    }

    @Override
    protected int getItemLayoutRes() {
        return  R.layout.core_smart_field_full_list_new;
    }
}
