// Stand-in for SegmentedProgressBar (pt.tornelas.segmentedprogressbar.SegmentedProgressBarListener,
// the pt.tornelas segmented progress bar library): the callbacks of a segmented progress bar.
package pt.tornelas.segmentedprogressbar

interface SegmentedProgressBarListener {

    /** The bar moved from the segment [oldPageIndex] to [newPageIndex]. */
    fun onPage(oldPageIndex: Int, newPageIndex: Int)

    /** The last segment has completed. */
    fun onFinished()
}
