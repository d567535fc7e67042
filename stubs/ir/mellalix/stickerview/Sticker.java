// Stand-in for the Mellalix sticker library's Sticker wrapper.
package ir.mellalix.stickerview;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Sticker extends AbsObjectWrapper<com.xiaopo.flying.sticker.Sticker> {
}
