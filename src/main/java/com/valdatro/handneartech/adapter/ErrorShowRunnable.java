package com.valdatro.handneartech.adapter;

class ErrorShowRunnable  implements Runnable{

    final CancelOrderCallback host;  
    
    ErrorShowRunnable(CancelOrderCallback host){  
	    this.host = host;  
    }  
    
    @Override
    public void run()  
    { 
    // Switches the loading view of host.task.outer to its error state.
    this.host.task.outer.loadingView.showError();
    }  
    }
