package cn.eltevia.running.model;

/**
 * Base of the items in the combo detail list. The view type is set by whoever builds the list:
 * 0 for the header (ComboHeaderModel), 1 for a motion (RMotionModel).
 */
public class AbsViewModel {

    private int viewType;

    public AbsViewModel() {
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
