{"views":[
 {"name":"img_offline","type":"ImageView","left":0,"top":0,"right":0,"bottom":80,"drawable":"empty"},
 {"name":"btn_open","type":"CustomView","class":"material_button","left":16,"right":16,"height":52,"bottom":14,"props":{"Type_Button":"OKButton","TextValue":"Open"}}
]}
