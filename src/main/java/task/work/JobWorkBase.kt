package task.work

/**
 * 工作任务基类
 */
abstract class JobWorkBase {

    /**
     * 执行具体工作任务
     */
    abstract fun doWork()

}
