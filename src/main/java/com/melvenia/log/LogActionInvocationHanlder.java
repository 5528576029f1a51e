/*
 * Wraps calls on a proxied Action and, after the real call returns, sends an operator-log message
 * when a user is logged in and the method called is named action. A LogMoveAction annotation
 * supplies the channel, first page, second page and move action. It is read from the enum constant
 * the target is, or from the target's method. Any NONE value is filled from the LogPage annotation
 * on the class given at construction. The message is posted through MessageRoute.
 */
package com.melvenia.log;

import com.melvenia.api.ChannelCategory;
import com.melvenia.common.state.NetworkState;
import com.melvenia.app.ActionInvocationHandler;
import com.melvenia.message.MessageAction;
import com.melvenia.message.MessageFactory;
import com.melvenia.message.MessageRoute;
import com.brinevik.framwork.Action;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LogActionInvocationHanlder extends ActionInvocationHandler<Action> {

	/**
	 * Class whose LogPage annotation gives the page defaults; it is read instead of the target's
	 * own class.
	 */
	Class actionClass = null;

	/**
	 * Channel category id; it stays -1 unless setChannel is called, which the two-argument factory
	 * method does not do.
	 */
	private int channel = -1;

	public LogActionInvocationHanlder(Class actionClass) {
		this.actionClass = actionClass;
	}

	public LogActionInvocationHanlder setChannel(int channel) {
		this.channel = channel;
		return this;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] objects)
			throws IllegalAccessException, NoSuchFieldException,
			NoSuchMethodException, InvocationTargetException {
		// The wrapped call runs first and its result is returned unchanged whether or not a log is
		// sent.
		Object returnObj = super.invoke(proxy, method, objects);
		if (NetworkState.hasLoginState() && method.getName().equals("action")) {
			LogPage logPage = (LogPage) this.actionClass
					.getAnnotation(LogPage.class); // 页面日志
			LogMoveAction moveAction = null;
			// Enum-style actions carry LogMoveAction on the enum constant rather than on the
			// method.
			if (targetObject.getClass().getSuperclass()
					.getAnnotation(OperatorLogActionEnum.class) != null ||
					targetObject.getClass().getAnnotation(OperatorLogActionEnum.class)!=null) {
				// 枚举类型的Action: 注解在枚举常量上
				Class enumClass = null;
				// A constant with its own body is an anonymous subclass, so the enum is its
				// superclass; a plain constant's class extends Enum directly.
				if (targetObject.getClass().getSuperclass() == Enum.class) {
					enumClass = targetObject.getClass();
				} else {
					enumClass = targetObject.getClass().getSuperclass();
				}
				enumClass.getDeclaredField(targetObject.toString());
				// The constant's public static field is found by name through toString, so this
				// needs toString to return the constant's name.
				moveAction = enumClass.getField(targetObject.toString())
						.getAnnotation(LogMoveAction.class);
			} else {
				moveAction = targetObject.getClass().getMethod(method.getName(), method.getParameterTypes())
						.getAnnotation(LogMoveAction.class);
			}

			if (moveAction != null) {
				// getFields sees only public fields, and if several carry OperatorLogKey, the last
				// one found sets otherInfo.
				Field[] fields = targetObject.getClass().getFields();
				String otherInfo = null;
				for (int i = 0; i < fields.length; i++) {
					if (fields[i].isAnnotationPresent(OperatorLogKey.class)) {
						fields[i].setAccessible(true);
						otherInfo = fields[i].get(targetObject).toString();
					}
				}

				if (logPage != null) {
					// A non-NONE value on the move action wins over the page default; for example,
					// FirstPage NONE with LogPage FirstPage HOME gives HOME, code 1.
					LogChannelFirstEnum page = (moveAction.FirstPage() != LogChannelFirstEnum.NONE ? moveAction
							.FirstPage() : logPage.FirstPage());
					LogChannelSecondEnum channelSecond = (moveAction
							.SecondPage() != LogChannelSecondEnum.NONE ? moveAction
							.SecondPage() : logPage.SecondPage());
					// This local hides the field, so the category below is read through
					// this.channel.
					LogChannelEnum channel = (moveAction.Channel() != LogChannelEnum.NONE ? moveAction
							.Channel() : logPage.Channel());

					MessageRoute.handleMessage(MessageFactory.createMessage(ChannelCategory.fromId(this.channel),
							MessageAction.OperatorLog, channel, page,
							channelSecond, moveAction.moveAction(), otherInfo));
				} else {
					// Without LogPage the move action's values are sent as they stand, and the
					// shorter overload sets the second page to NONE.
					MessageRoute.handleMessage(MessageFactory.createMessage(ChannelCategory.fromId(this.channel),
							MessageAction.OperatorLog, moveAction.Channel(), moveAction.FirstPage(),
							moveAction.moveAction(), otherInfo));
				}
			}

		}
		return returnObj;
	}
}
