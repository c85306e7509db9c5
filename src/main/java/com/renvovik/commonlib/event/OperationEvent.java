package com.renvovik.commonlib.event;

/**
 * An item was picked for a history row: type 2 disease, 4 allergy, 5 operation; position is the
 * row and data the picked bean.
 */
public class OperationEvent {

    public int type;
    public int position;
    public Object data;
}
