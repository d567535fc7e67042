// Plain stand-in for GPUImage's filter tools: the filters by name and index.
package ir.mellalix.gpu.image;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Mellalix_GpuImageFilterTools {
    private static final String[] NAMES = {"Grayscale", "Sepia", "Invert", "Contrast", "Brightness", "Saturation"};
    private static final boolean[] ADJUSTABLE = {false, true, false, true, true, true};

    public Mellalix_GpuImageFilter GPUImageSharpenFilter() {
        return new Mellalix_GpuImageFilter("Sharpen", false);
    }

    public Mellalix_GpuImageFilter ApplyFilter(BA ba, int index) {
        return new Mellalix_GpuImageFilter(NAMES[index], ADJUSTABLE[index]);
    }

    public List getGetFilterNames() {
        List names = new List();
        names.Initialize();
        for (String name : NAMES)
            names.Add(name);
        return names;
    }
}
