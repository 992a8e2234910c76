package cn.eltevia.running.logic.watermark;

/**
 * The photo filter chosen in the editor, as an index into FilterType; 0 (the original) until one
 * is picked. The export reads it back to log the filter used.
 */
public class FilterState {

    private static int selectedFilter = 0;

    public static int getSelectedFilter() {
        return selectedFilter;
    }

    public static void setSelectedFilter(int filter) {
        selectedFilter = filter;
    }
}
