/*
 * Lays out a screen by pixel arithmetic on the view map. All views are first scaled with a 0.3
 * rate, then each view's left, width, top and height are set from width and height. The steps run
 * in a fixed order because later views read bounds already set on earlier ones: panel2 reads
 * panel1, the labels read panel2, button2 reads button1, and both buttons read label2.
 */
package com.selriro.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_updatelay {

/**
 * Each view key must be present in the map, because every lookup dereferences vw with no null
 * check.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// panel1 fills the whole area: width 1000 and height 1600 give left 0, top 0, width 1000 and
// height 1600.
views.get("panel1").vw.setLeft((int)(0+0*width));
views.get("panel1").vw.setWidth((int)((0 + 1*width) - (0+0*width)));
views.get("panel1").vw.setTop((int)(0+0*width));
views.get("panel1").vw.setHeight((int)((0 + 1*height) - (0+0*width)));
// panel2 is a square of side 0.6*width centred on panel1's centre, since both its width and its
// height use 0.3*width. With 1000x1600 this gives left 500-300=200, width 600, top 800-300=500 and
// height 600.
views.get("panel2").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth()/2) - (0.3)*width));
views.get("panel2").vw.setWidth((int)(((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth()/2) + (0.3)*width) - ((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth()/2) - (0.3)*width)));
views.get("panel2").vw.setTop((int)((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight()/2) - (0.3)*width));
views.get("panel2").vw.setHeight((int)(((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight()/2) + (0.3)*width) - ((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight()/2) - (0.3)*width)));
views.get("imageview1").vw.setLeft((int)((0.01)*width));
views.get("imageview1").vw.setWidth((int)((0.16)*width - (0.01)*width));
views.get("imageview1").vw.setTop((int)((0.01)*width));
views.get("imageview1").vw.setHeight((int)((0.16)*width - (0.01)*width));
views.get("label1").vw.setLeft((int)((0.2)*width));
// With width 1000 this gives (200+600)-220-200 = 380. label2 below gives 800-220-20 = 560.
views.get("label1").vw.setWidth((int)(((views.get("panel2").vw.getLeft() + views.get("panel2").vw.getWidth()) - (0.22)*width) - (0.2)*width));
views.get("label1").vw.setTop((int)((0.03)*width));
views.get("label1").vw.setHeight((int)((0.16)*width - (0.03)*width));
views.get("label2").vw.setLeft((int)((0.02)*width));
views.get("label2").vw.setWidth((int)(((views.get("panel2").vw.getLeft() + views.get("panel2").vw.getWidth()) - (0.22)*width) - (0.02)*width));
views.get("label2").vw.setTop((int)((0.2)*width));
views.get("label2").vw.setHeight((int)((0.4)*width - (0.2)*width));
views.get("button1").vw.setLeft((int)((0.03)*width));
views.get("button1").vw.setWidth((int)((0.25)*width));
// button2 starts 0.04*width after button1's right edge: 30+250+40 = 320.
views.get("button2").vw.setLeft((int)(((views.get("button1").vw.getLeft() + views.get("button1").vw.getWidth()) + (0.04)*width)));
views.get("button2").vw.setWidth((int)((0.24)*width));
// Both buttons start 0.07*width below label2's bottom and are 0.12*width tall: top 400+70 = 470
// and height 120.
views.get("button1").vw.setTop((int)(((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()) + (0.07)*width)));
views.get("button1").vw.setHeight((int)(((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()) + (0.19)*width) - ((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()) + (0.07)*width)));
views.get("button2").vw.setTop((int)(((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()) + (0.07)*width)));
views.get("button2").vw.setHeight((int)(((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()) + (0.19)*width) - ((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()) + (0.07)*width)));
}
}
