package com.brabelio.mylib_core;

public final class R {
    public static final class id {
        public static final int ifly_mnotice_image_container=0x7F090238;
        
		public static final int update_progress = 0x7F09030A;
		public static final int update_progress_text = 0x7F09030B;
		
    }
    public static final class layout {
    	 public static final int ifly_layout_mnotice_image=0x7F03006B;
        public static final int update_progress = 0x7F03009E;
        
    }

    public static final class string {
        public static final int app_name = 0x7F060000;
        
    }
}
