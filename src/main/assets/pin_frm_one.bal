{"views":[
 {"name":"edt_url","type":"CustomView","class":"material_edittext","left":16,"top":24,"right":16,"height":64,"props":{"TextSize":16}},
 {"name":"btn_download","type":"CustomView","class":"material_button","left":16,"top":100,"right":16,"height":52,"props":{"Type_Button":"OKButton","TextValue":"Download"}},
 {"name":"btn_howtouse","type":"CustomView","class":"material_button","left":16,"top":164,"right":16,"height":52,"props":{"Type_Button":"TonalButton","TextValue":"How to use"}},
 {"name":"progress","type":"CustomView","class":"beauty_processpercentview","left":16,"top":232,"right":16,"height":20,"props":{"StartProgress":0,"EndProgress":100,"CurrentProgress":0,"StartColor":-30208,"EndColor":-1703901}}
]}
