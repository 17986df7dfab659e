/*
 * Forwards game result data to the MinuteGameDialog presenter's view, which must implement
 * CpGameResultView: the list on code 0, the server message on any other code.
 */
package app.base;

import java.util.List;

import com.live.fox.data.entity.response.CpGameResultInfoVO;

import home.contract.CpGameResultView;

public final class ListDataCallback extends HttpCallback<List<CpGameResultInfoVO>> {

    public final MinuteGameDialog holder;

    public ListDataCallback(MinuteGameDialog dialog) {
        holder = dialog;
    }

    @Override
    public void onResult(int code, String msg, List<CpGameResultInfoVO> data) {
        if (code == 0) {
            ((CpGameResultView) holder.view).showCpGameResults(data);
        } else {
            ((CpGameResultView) holder.view).showError(msg);
        }
    }
}
