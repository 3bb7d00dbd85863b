/*
 * Callback for receiving a confirmed setup choice.
 */
package soc.hmgq;

import java.util.EventListener;

/**
 * 定义selected事件处理接口
 */
public interface SetupPanelSelectedListener extends EventListener{
	public void SetupPanelSelectedEvent(SetupPanelEvent event);
}
