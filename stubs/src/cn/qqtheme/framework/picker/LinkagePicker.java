// Stand-in for AndroidPicker's LinkagePicker (cn.qqtheme.framework.picker): two or three linked columns whose
// lists come from a DataProvider; picking in one column refills the columns after it.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.List;

public class LinkagePicker extends WheelPicker {
    protected final DataProvider provider;
    protected int selectedFirstIndex;
    protected int selectedSecondIndex;
    protected int selectedThirdIndex;
    protected Column firstColumn;
    protected Column secondColumn;
    protected Column thirdColumn;
    private OnStringPickListener onStringPickListener;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selectedFirstIndex = Math.max(0, firstIndex);
        selectedSecondIndex = Math.max(0, secondIndex);
        selectedThirdIndex = 0;
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        onStringPickListener = listener;
    }

    @Override
    protected void makeColumns() {
        firstColumn = addColumn(index -> {
            selectedFirstIndex = index;
            selectedSecondIndex = 0;
            selectedThirdIndex = 0;
            fillSecond();
        });
        secondColumn = addColumn(index -> {
            selectedSecondIndex = index;
            selectedThirdIndex = 0;
            fillThird();
        });
        if (!provider.isOnlyTwo()) {
            thirdColumn = addColumn(index -> selectedThirdIndex = index);
        }
        firstColumn.setItems(provider.provideFirstData(), selectedFirstIndex);
        selectedFirstIndex = firstColumn.getSelected();
        fillSecond();
    }

    private void fillSecond() {
        secondColumn.setItems(provider.provideSecondData(selectedFirstIndex), selectedSecondIndex);
        selectedSecondIndex = secondColumn.getSelected();
        fillThird();
    }

    private void fillThird() {
        if (thirdColumn != null) {
            thirdColumn.setItems(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex), selectedThirdIndex);
            selectedThirdIndex = thirdColumn.getSelected();
        }
    }

    /** The third text is null when there are only two columns. */
    @Override
    protected void onSubmit() {
        if (onStringPickListener != null) {
            onStringPickListener.onPicked(firstColumn.getSelectedItem(), secondColumn.getSelectedItem(),
                    thirdColumn == null ? null : thirdColumn.getSelectedItem());
        }
    }

    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }
}
