/*
 * View contract that shows a list of game result records, or an error view taking a click
 * listener.
 */
package home.contract;

import android.view.View;

import com.live.fox.data.entity.response.CpGameResultInfoVO;

import mvp.BaseView;

import java.util.List;

public interface CpGameResultView extends BaseView {
    void showCpGameResults(List<CpGameResultInfoVO> cpGameResultInfoVOS);

    @Override
    void showErrorView(View.OnClickListener onClickListener);
}
