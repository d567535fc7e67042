// Plain stand-in for GPUImage's filter adjuster: sets an adjustable filter's level.
package ir.mellalix.gpu.image;

public class Mellalix_FilterAdjuster {
    private Mellalix_GpuImageFilter filter;

    public void Initialize(Mellalix_GpuImageFilter filter) {
        this.filter = filter;
    }

    public boolean getCanAdjust() {
        return filter.adjustable;
    }

    /** percentage: 0 to 100. */
    public void Adjust(int percentage) {
        if (filter.adjustable)
            filter.level = percentage;
    }
}
