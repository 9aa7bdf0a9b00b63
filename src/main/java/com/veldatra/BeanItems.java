/*
 * Parent row of an expandable list: a name plus its BeanSubItems list, which getChildItemList
 * returns as the children. isInitiallyExpanded returning false makes every group start collapsed.
 */
package com.veldatra;

import java.util.ArrayList;
import java.util.List;

public class BeanItems implements ParentListItem {

    private final String name;
    private final ArrayList<BeanSubItems> items;

    BeanItems(String name, ArrayList<BeanSubItems> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public ArrayList<BeanSubItems> getItems() {
        return items;
    }


    @Override
    public List<?> getChildItemList() {
        return items;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

}
