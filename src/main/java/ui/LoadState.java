package ui;

/**
 * Declaration order fixes ordinal(); INIT is 0 and FAILED is 3.
 */
public enum LoadState {
    INIT, //初始化
    WORKING,//工作中
    DONE,//加载完成
    FAILED//加载错误
}
