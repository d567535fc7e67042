// Plain stand-in for a GPUImage filter (a GPU renderer): a named colour matrix drawn on the CPU, which some
// filters scale by their level (0 to 100). Sharpen keeps GPUImage's default sharpness of 0, which leaves the
// picture as it is.
package ir.mellalix.gpu.image;

import android.graphics.ColorMatrix;

public class Mellalix_GpuImageFilter {
    final String name;
    final boolean adjustable;
    int level = 50;

    public Mellalix_GpuImageFilter() {
        this("", false);
    }

    Mellalix_GpuImageFilter(String name, boolean adjustable) {
        this.name = name;
        this.adjustable = adjustable;
    }

    ColorMatrix matrix() {
        float t = level / 100f;
        ColorMatrix m = new ColorMatrix();
        switch (name) {
            case "Grayscale":
                m.setSaturation(0);
                break;
            case "Saturation":
                m.setSaturation(2 * t);
                break;
            case "Invert":
                m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case "Contrast": {
                float c = 0.5f + 1.5f * t, o = 128 * (1 - c);
                m.set(new float[]{c, 0, 0, 0, o, 0, c, 0, 0, o, 0, 0, c, 0, o, 0, 0, 0, 1, 0});
                break;
            }
            case "Brightness": {
                float o = (t - 0.5f) * 255;
                m.set(new float[]{1, 0, 0, 0, o, 0, 1, 0, 0, o, 0, 0, 1, 0, o, 0, 0, 0, 1, 0});
                break;
            }
            case "Sepia": {
                float[] sepia = {.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0,
                        0, 0, 0, 1, 0};
                float[] mix = m.getArray();
                for (int i = 0; i < mix.length; i++)
                    mix[i] += (sepia[i] - mix[i]) * t;
                break;
            }
            default:
                break;
        }
        return m;
    }
}
