package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.info.NetInfo;

class NetMessageRunnable  implements Runnable{

    final CancelOrderCallback host;  
    
    final NetInfo info;  
    
    NetMessageRunnable(CancelOrderCallback paramCancelOrderCallback, NetInfo info){  
    this.host = paramCancelOrderCallback;  
    this.info = info;  
    }  
    
    @Override
    public void run()  
    { 
    // info is fixed at construction; its message is shown through host.task.outer.
    this.host.task.outer.showInfoDialog(info.getMsg());
    }  
    }
