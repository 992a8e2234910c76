package cn.eltevia.vplayer.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.vplayer.dao.Agenda;

import java.util.ArrayList;
import java.util.List;

/**
 * An agenda (one training day) with its combos in the agenda's order.
 */
public class AgendaViewModel implements Parcelable {

    private String code;
    private String name;
    private String desc;
    private String imageUrl;
    private Integer updatetime;
    private List<ComboViewModel> comboViewModels = new ArrayList<>();

    public AgendaViewModel(Agenda agenda) {
        this.code = agenda.getCode();
        this.name = agenda.getName();
        this.desc = agenda.getDesc();
        this.imageUrl = agenda.getImage_url();
        this.updatetime = agenda.getUpdatetime();
    }

    protected AgendaViewModel(Parcel in) {
        code = in.readString();
        name = in.readString();
        desc = in.readString();
        imageUrl = in.readString();
        updatetime = (Integer) in.readValue(Integer.class.getClassLoader());
        in.readTypedList(comboViewModels, ComboViewModel.CREATOR);
    }

    public void addCombo(ComboViewModel comboViewModel) {
        comboViewModels.add(comboViewModel);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getUpdatetime() {
        return updatetime;
    }

    public List<ComboViewModel> getComboViewModels() {
        return comboViewModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(imageUrl);
        dest.writeValue(updatetime);
        dest.writeTypedList(comboViewModels);
    }

    public static final Creator<AgendaViewModel> CREATOR = new Creator<AgendaViewModel>() {
        @Override
        public AgendaViewModel createFromParcel(Parcel in) {
            return new AgendaViewModel(in);
        }

        @Override
        public AgendaViewModel[] newArray(int size) {
            return new AgendaViewModel[size];
        }
    };
}
