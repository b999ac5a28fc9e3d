{"views":[
 {"name":"imgemty","type":"ImageView","left":0,"top":80,"width":128,"height":128,"drawable":"empty"},
 {"name":"btn_gotoconvert","type":"CustomView","class":"material_button","left":0,"top":0,"width":200,"height":52,"props":{"Type_Button":"TonalButton","TextValue":"Go to download"}}
]}
