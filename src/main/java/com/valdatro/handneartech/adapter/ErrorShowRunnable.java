package com.valdatro.handneartech.adapter;

class ErrorShowRunnable  implements Runnable{

    final CancelOrderCallback host;  
    
    ErrorShowRunnable(CancelOrderCallback host){  
	    this.host = host;  
    }  
    
    @Override
    public void run()  
    { 
    // Switches the status view of host.task.owner to its error state.
    this.host.task.owner.statusView.showError();
    }  
    }
