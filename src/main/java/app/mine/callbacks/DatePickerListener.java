/*
 * Writes the date chosen in a date picker dialog into the held TextView as day-month-year text.
 * Both branches of onDateSet build the same text, so the mode value does not change what is shown.
 */
package app.mine.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final int mode;
    public final TextView view;

    public DatePickerListener(TextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
        switch (mode) {
            case 0: {
                final TextView view = this.view;
                // The picker reports months counting from zero, so one is added before display; a
                // picked month value of 2 is written as 3.
                view.setText(date + "-" + (month + 1) + "-" + year + "");
            }
            break;

            default: {
                final TextView view = this.view;
                view.setText(date + "-" + (month + 1) + "-" + year + "");
            }
            break;
        }
    }
}
