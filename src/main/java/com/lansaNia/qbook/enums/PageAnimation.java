/*
 * Page animation options whose toString returns their label, the digits 1 through 6 in declaration
 * order.
 */
package com.lansaNia.qbook.enums;

public enum PageAnimation {
		ANI_ONE("1"), ANI_TWO("2"), ANI_THREE("3"), ANI_FORE("4"), ANI_FIVE("5"), ANI_SIX("6");
		
		private String label = "1";
		PageAnimation(final String label){
			this.label = label;
		}
		
		@Override
		public final String toString() {
			return label;
		}
}
