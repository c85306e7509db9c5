/*
 * Defines the event object passed on the bus: an integer type code plus an optional payload of any
 * type, with subclasses that preset the code and hold named code constants. BusEvent's static
 * fields each hold one shared instance, of EventCodes and of CodeEvent; their public fields can be
 * changed, so any change is seen by every user of that instance.
 */
package com.renvovik.commonlib.rxbus;

/**
 *
 * 事件基类
 *
 * 携带事件类型与任意类型的数据
 * 
 */
public class BusEvent {

    public static final EventCodes CODES_EVENT = new EventCodes();

    public static final CodeEvent LEGACY_EVENT = new CodeEvent();


    /**
     * Starts at 0, the same value as DefaultEvent.CODE_0, so a no-argument BusEvent and a
     * DefaultEvent carry the same type.
     */
    public int eventType = 0;

    public Object data = null;

    public BusEvent() {
    }

    public BusEvent(int eventType) {
        this.eventType = eventType;
    }

    public BusEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        // Only the type is printed and data is left out, e.g. type 301 gives "event type:301".
        return "event type:"+eventType;
    }

    /**
     * Default Event class for message sending
     */
    public static class DefaultEvent extends BusEvent {

        public static final int CODE_0 = 0;
    
        public DefaultEvent() {
            super(CODE_0);
        }

        public DefaultEvent(int eventType) {
            super(eventType);
        }
    }

    /**
     * Event class for message sending with code 1100
     */
    public static class CodeEvent extends BusEvent {

        public static final int CODE_1100 = 1100;


        public CodeEvent() {
            super(CODE_1100);
            
        }
    }

    /**
     * 业务通用事件代码
     */
    public static class EventCodes extends BusEvent {


        public static final int CODE_300 = 300;


        public static final int CODE_301 = 301;


        public static final int CODE_302 = 302;


        public static final int CODE_303 = 303;


        public static final int CODE_304 = 304;


        public static final int CODE_305 = 305;


        public static final int CODE_306 = 306;
        /**
         * Both CODE_308 and CODE_308_B are 308, so receivers that match on the code see them as
         * the same event.
         */
        public static final int CODE_308 = 308;

        public static final int CODE_307 = 307;


        public static final int CODE_308_B = 308;


        public static final int CODE_309 = 309;

        public static final int CODE_310 = 310;

        public static final int CODE_311 = 311;





        /**
         * An EventCodes instance carries CODE_300 as its type until setEventType changes it.
         */
        public EventCodes() {
            super(CODE_300);
        }

    }

}
