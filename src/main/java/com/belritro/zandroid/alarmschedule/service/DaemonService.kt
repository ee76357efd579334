package com.belritro.zandroid.alarmschedule.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import notify.ChannelFactory

class DaemonService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The service is started in the foreground so it is less likely to be killed; START_STICKY
        // asks the system to recreate it after that.
        // From Android 8 a foreground notification needs a channel; the keep-alive channel is used.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ChannelFactory.createAliveChannel()
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
            Notification.Builder(this, channel.id).setSmallIcon(applicationInfo.icon).build()
        } else Notification()
        startForeground(this.hashCode(), notification)
        startService(Intent(this, DaemonInnerService::class.java))
        return START_STICKY
    }

    inner class DaemonInnerService : Service() {
        override fun onBind(intent: Intent?): IBinder? {
            return null
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            //模拟服务崩溃，模拟服务崩溃，模拟服务崩溃
            throw NullPointerException()
        }
    }
}
