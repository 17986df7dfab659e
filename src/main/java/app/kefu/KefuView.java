/*
 * showKefuList receives the contacts parsed from a successful server reply.
 */
package app.kefu;

import com.live.fox.data.entity.Kefu;

import java.util.List;

/**
 * The customer-service screen as its presenter sees it.
 */
public interface KefuView {

    void showKefuList(List<Kefu> datas);
}
