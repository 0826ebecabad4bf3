package com.dt.aachartview.AAChartCoreLib.AATools;

/**
* Description: 线性渐变 -- 方向枚举
*/
public enum AALinearGradientDirection {
    /**
     * Each constant names the side or corner the gradient runs toward.
     */
    ToTop,          // ↑🔝由下向上
    ToBottom,       // ↓🔝由上到下
    ToLeft,         // ←🔝由右向左
    ToRight,        // →🔝从左向右
    ToTopLeft,      // ↖️从右下到左上
    ToTopRight,     // ↗️从左下到右上
    ToBottomLeft,   // ↙️从右上到左下
    ToBottomRight,  // ↘️从左上到右下
}
