package com.veldatra;

import java.util.List;

/**
 * Implemented by list rows that hold child rows and can expand.
 */
public interface ParentListItem {

    List<?> getChildItemList();   //gets the child data

    boolean isInitiallyExpanded();   //specifies whether the item is expanded at first initialisation

}
